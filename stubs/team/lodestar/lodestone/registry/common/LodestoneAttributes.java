// Stand-in for Lodestone's attributes: magic damage, registered at bootstrap, dealt as extra magic damage when its
// holder strikes.
package team.lodestar.lodestone.registry.common;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

import team.lodestar.lodestone.helpers.DamageTypeHelper;

@EventBusSubscriber(modid = "lodestone")
public final class LodestoneAttributes
{
	public static final Holder<Attribute> MAGIC_DAMAGE = BuiltInRegistries.ATTRIBUTE.register(ResourceKey.create(Registries.ATTRIBUTE,
		ResourceLocation.fromNamespaceAndPath("lodestone", "magic_damage")), new RangedAttribute("attribute.name.lodestone.magic_damage", 0, 0, 2048).setSyncable(true));

	// A direct hit by a living attacker with magic damage is followed by that much magic damage.
	@SubscribeEvent
	public static void onDamage(LivingDamageEvent.Post event)
	{
		DamageSource source = event.getSource();
		if (source.getDirectEntity() instanceof LivingEntity attacker && source.getEntity() == attacker && !source.is(DamageTypes.MAGIC))
		{
			float magic = (float) attacker.getAttributeValue(MAGIC_DAMAGE);
			if (magic > 0)
			{
				LivingEntity target = event.getEntity();
				target.invulnerableTime = 0;
				target.hurt(DamageTypeHelper.create(target.level(), DamageTypes.MAGIC, attacker), magic);
			}
		}
	}
}
