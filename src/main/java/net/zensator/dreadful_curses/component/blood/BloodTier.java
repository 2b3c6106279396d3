/*
 * Data-driven definition of a blood tier, loaded into its own registry: rarity, color, which
 * attack targets it applies to, additional damage, food values and optional particles.
 * `DIRECT_CODEC` reads the full definition. Stacks and packets refer to tiers only as registry
 * holders, through `CODEC` and `STREAM_CODEC`. The nested records parse and evaluate the
 * predicate, food and particle parts, and `getFallback` picks a default tier through a tag.
 */
package net.zensator.dreadful_curses.component.blood;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Rarity;
import net.zensator.dreadful_curses.DreadfulCurses;
import net.zensator.dreadful_curses.DreadfulTags;

public record BloodTier(Rarity rarity,
						int color,
						BloodTier.EntityPredicate predicate,
						float damageAdditional,
						BloodTier.Food food,
						Optional<BloodTier.Particles> particles)
{
	public static Holder<BloodTier> getFallback(RegistryAccess registryAccess)
	{
		// Throws if the registry is absent. Returns the first holder in the `FALLBACK` tag's
		// iteration order, or null when the tag is missing or empty.
		return registryAccess
				.lookupOrThrow(KEY)
				.get(DreadfulTags.BloodTiers.FALLBACK)
				.flatMap(result -> result.stream().findFirst())
				.orElse(null);
	}
	
	
	
	public static final ResourceKey<Registry<BloodTier>> KEY = ResourceKey.createRegistryKey(DreadfulCurses.id("blood_tier"));
	
	/**
	 * Every field except `particles` is required in the data file.
	 */
	public static final Codec<BloodTier> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance
			.group(
					Rarity.CODEC.fieldOf("rarity").forGetter(BloodTier::rarity),
					Codec.INT.fieldOf("color").forGetter(BloodTier::color),
					EntityPredicate.CODEC.fieldOf("predicate").forGetter(BloodTier::predicate),
					Codec.FLOAT.fieldOf("damage_additional").forGetter(BloodTier::damageAdditional),
					Food.CODEC.fieldOf("food").forGetter(BloodTier::food),
					Particles.CODEC.optionalFieldOf("particles").forGetter(BloodTier::particles)
			)
			.apply(instance, BloodTier::new)
	);
	
	public static final Codec<Holder<BloodTier>> CODEC = RegistryFixedCodec.create(KEY);
	
	/**
	 * Sends the holder by its registry id on the network.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, Holder<BloodTier>> STREAM_CODEC = ByteBufCodecs.holderRegistry(KEY);
	
	
	
	/**
	 * Each part is optional, and an absent part does not filter, so a predicate with neither part
	 * matches every target.
	 */
	public record EntityPredicate(Optional<TagKey<EntityType<?>>> tag,
								  Optional<Boolean> friendly)
	{
		public static final Codec<EntityPredicate> CODEC = RecordCodecBuilder.create(instance -> instance
				.group(
						TagKey.codec(Registries.ENTITY_TYPE).optionalFieldOf("tag").forGetter(EntityPredicate::tag),
						Codec.BOOL.optionalFieldOf("friendly").forGetter(EntityPredicate::friendly)
				)
				.apply(instance, EntityPredicate::new)
		);
		
		private boolean matchesTag(Entity entity)
		{
			// `orElseThrow` is only reached after `matches` has checked that a tag is present.
			return entity.getType().is(this.tag.orElseThrow());
		}
		
		private boolean matchesFriendly(LivingEntity attacker, Entity target)
		{
			// Passes only when the target is a tamable animal owned by the attacker.
			return target instanceof TamableAnimal tamable && tamable.isOwnedBy(attacker);
		}
		
		public boolean matches(LivingEntity attacker, Entity target)
		{
			if (this.tag.isPresent() && !this.matchesTag(target))
			{
				return false;
			}
			if (this.friendly.isPresent() && this.matchesFriendly(attacker, target) != this.friendly.get())
			{
				return false;
			}
			return true;
		}
	}
	
	
	
	public record Food(int nutrition, float saturation, List<FoodProperties.PossibleEffect> effects)
	{
		/**
		 * `nutrition` must be non-negative, and a missing `effects` list decodes as empty.
		 */
		public static final Codec<Food> CODEC = RecordCodecBuilder.create(instance -> instance
				.group(
						ExtraCodecs.NON_NEGATIVE_INT.fieldOf("nutrition").forGetter(Food::nutrition),
						Codec.FLOAT.fieldOf("saturation").forGetter(Food::saturation),
						FoodProperties.PossibleEffect.CODEC.listOf().optionalFieldOf("effects", List.of()).forGetter(Food::effects)
				)
				.apply(instance, Food::new)
		);
		
		public FoodProperties toProperties()
		{
			// Maps to vanilla `FoodProperties` that can always be eaten, take 1.6 seconds to eat
			// and leave no item behind.
			return new FoodProperties(
					this.nutrition,
					this.saturation,
					true,
					1.6F,
					Optional.empty(),
					this.effects
			);
		}
	}
	
	
	
	public record Particles(int color, float alpha)
	{
		/**
		 * Both fields are required, and the codec applies no range check to either.
		 */
		public static final Codec<Particles> CODEC = RecordCodecBuilder.create(instance -> instance
				.group(
						Codec.INT.fieldOf("color").forGetter(Particles::color),
						Codec.FLOAT.fieldOf("alpha").forGetter(Particles::alpha)
				)
				.apply(instance, Particles::new)
		);
	}
}
