// Stand-in for Lodestone's PostProcessor: a post chain read from assets/<ns>/shaders/post/<path>.json, one effect
// per pass program, run each frame while active.
package team.lodestar.lodestone.systems.postprocess;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public abstract class PostProcessor
{
	protected EffectInstance[] effects;
	private boolean active = true;

	public abstract ResourceLocation getPostChainLocation();

	public abstract void beforeProcess(Matrix4f modelViewMatrix);

	public abstract void afterProcess();

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public boolean isActive()
	{
		return this.active;
	}

	void process()
	{
		if (this.effects == null)
		{
			ResourceLocation id = getPostChainLocation();
			String path = "assets/" + id.getNamespace() + "/shaders/post/" + id.getPath() + ".json";
			InputStream stream = PostProcessor.class.getClassLoader().getResourceAsStream(path);
			if (stream == null)
			{
				throw new IllegalStateException("Missing post chain " + path);
			}
			try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8))
			{
				JsonArray passes = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("passes");
				this.effects = new EffectInstance[passes.size()];
				for (int i = 0; i < passes.size(); i++)
				{
					this.effects[i] = new EffectInstance(ResourceLocation.parse(passes.get(i).getAsJsonObject().get("name").getAsString()));
				}
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		// Lodestone runs the chain's passes between these two calls and gives the frame's
		// model-view matrix; this stub draws nothing and gives a new identity matrix.
		beforeProcess(new Matrix4f());
		afterProcess();
	}
}
