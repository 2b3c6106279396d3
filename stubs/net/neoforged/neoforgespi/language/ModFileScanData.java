// Stand-in for FML's ModFileScanData: the class annotations the loader found without loading the classes.
package net.neoforged.neoforgespi.language;

import java.util.Map;
import java.util.Set;

import org.objectweb.asm.Type;

public record ModFileScanData(Set<AnnotationData> getAnnotations)
{
	public record AnnotationData(Type annotationType, Type clazz, Map<String, Object> annotationData)
	{
	}
}
