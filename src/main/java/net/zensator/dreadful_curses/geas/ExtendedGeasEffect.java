/*
 * Abstract GeasEffect base adding hooks that default to permissive or no-op behaviour: compatible
 * with everything, swearable by anyone, empty tooltip and lifecycle callbacks, plus a helper that
 * files attribute tooltips under the sentiment their actual sign implies.
 */
package net.zensator.dreadful_curses.geas;

import com.sammy.malum.core.systems.geas.GeasEffect;
import com.sammy.malum.core.systems.geas.GeasEffectType;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.TooltipFlag;

public abstract class ExtendedGeasEffect extends GeasEffect {
    public ExtendedGeasEffect(GeasEffectType type) {
        super(type);
    }

    public boolean isCompatibleWith(GeasEffectType other) {
        return true;
    }

    public boolean canSwear(LivingEntity entity) {
        return true;
    }

    protected final void addAttributeTooltipComponents(Consumer<Component> lines, TooltipFlag flag, Attribute.Sentiment sentiment) {
        // Modifiers are built with a null entity; only their attributes and amounts are read here.
        for (Map.Entry<Holder<Attribute>, AttributeModifier> entry : this.createAttributeModifiers(null).entries()) {
            Attribute attribute = entry.getKey().value();
            Attribute.Sentiment trueSentiment = attribute.sentiment;
            boolean isPositive = entry.getValue().amount() > 0;
            // A non-positive amount, zero included, flips POSITIVE and NEGATIVE while other
            // sentiments stay; a -0.1 attack damage modifier is thus listed under NEGATIVE.
            if (!isPositive) {
                if (attribute.sentiment == Attribute.Sentiment.POSITIVE) {
                    trueSentiment = Attribute.Sentiment.NEGATIVE;
                } else if (attribute.sentiment == Attribute.Sentiment.NEGATIVE) {
                    trueSentiment = Attribute.Sentiment.POSITIVE;
                }
            }
            // Entries whose adjusted sentiment differs from the requested one are skipped, so one
            // call per sentiment groups the lines.
            if (trueSentiment != sentiment) {
                continue;
            }
            this.addTooltipComponent(entry, lines, flag);
        }
    }

    public void addEarlyTooltipComponent(Consumer<Component> lines) {
    }

    public void addLateTooltipComponent(Consumer<Component> lines) {
    }

    public void beforeAdd(LivingEntity entity) {
    }

    public void afterRemove(LivingEntity entity) {
    }

    public void afterForswear(LivingEntity entity) {
    }
}
