// Replacement for the helper library's EntityVisibility: who may see an entity, kept on the entity for the
// server level's entity sync to read.
package net.zensator.tesseract.neoforge.visibility;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.attachment.AttachmentType;

public final class EntityVisibility
{
	private record Rule(boolean visibleByDefault, Map<UUID, Boolean> exceptions)
	{
	}

	private static final AttachmentType<Rule> RULE = AttachmentType.builder(() -> new Rule(true, new HashMap<>())).build();

	public static void setVisibleByDefault(Entity entity, boolean visible)
	{
		entity.setData(RULE, new Rule(visible, entity.getData(RULE).exceptions()));
	}

	public static void setVisibilityFor(Entity entity, UUID viewer, boolean visible)
	{
		entity.getData(RULE).exceptions().put(viewer, visible);
	}

	public static boolean isVisibleFor(Entity entity, UUID viewer)
	{
		Rule rule = entity.getData(RULE);
		return rule.exceptions().getOrDefault(viewer, rule.visibleByDefault());
	}
}
