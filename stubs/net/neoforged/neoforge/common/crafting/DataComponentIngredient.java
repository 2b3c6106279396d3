// Stand-in for NeoForge's DataComponentIngredient: items that must carry a given component value.
package net.neoforged.neoforge.common.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class DataComponentIngredient extends Ingredient
{
	private final boolean strict;
	private final DataComponentType<?> type;
	private final Object value;

	private DataComponentIngredient(List<Item> items, boolean strict, DataComponentType<?> type, Object value)
	{
		super(items, null);
		this.strict = strict;
		this.type = type;
		this.value = value;
	}

	public static <T> Ingredient of(boolean strict, Supplier<? extends DataComponentType<? super T>> type, T value, ItemLike... items)
	{
		return new DataComponentIngredient(Arrays.stream(items).map(ItemLike::asItem).toList(), strict, type.get(), value);
	}

	@Override
	public boolean test(ItemStack stack)
	{
		// The strict flag is ignored in this stub; in NeoForge a strict match also fails when the
		// stack's component changes go beyond the given value.
		return super.test(stack) && Objects.equals(stack.get(this.type), this.value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public JsonElement toJson()
	{
		JsonObject json = new JsonObject();
		json.addProperty("type", "neoforge:components");
		json.add("items", super.toJson().getAsJsonObject().get("item"));
		JsonObject components = new JsonObject();
		components.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this.type).toString(), ((DataComponentType<Object>) this.type).codec().encodeStart(JsonOps.INSTANCE, this.value).getOrThrow());
		json.add("components", components);
		json.addProperty("strict", this.strict);
		return json;
	}
}
