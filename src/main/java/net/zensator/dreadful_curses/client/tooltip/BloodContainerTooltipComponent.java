/*
 * Draws one tooltip row for a blood container: a blood bottle icon at the left edge and, 18 pixels
 * to its right, a line reading "amount / capacity : tier name" in the tier's colour. The bottle
 * stack is built once per blood tier and shared through a static cache. The text is rebuilt from
 * the record on every width or draw call.
 */
package net.zensator.dreadful_curses.client.tooltip;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.zensator.dreadful_curses.DreadfulComponents;
import net.zensator.dreadful_curses.DreadfulItems;
import net.zensator.dreadful_curses.component.blood.BloodTier;

import org.joml.Matrix4f;

public final class BloodContainerTooltipComponent implements ClientTooltipComponent
{
    /**
     * The cache is keyed by the tier's registry id and drops an entry one minute after its last
     * use, so tooltips shown every frame reuse one stack per tier instead of building a new one
     * each time.
     */
    private static final Cache<ResourceLocation, ItemStack> BOTTLE_STACK_CACHE = CacheBuilder.newBuilder()
            .expireAfterAccess(1, TimeUnit.MINUTES)
            .build();
    
    private final BloodContainerTooltipData data;
    private final ItemStack                 bottleStack;
    
    public BloodContainerTooltipComponent(BloodContainerTooltipData data)
    {
        this.data = data;
        try
        {
            Holder<BloodTier> bloodTierHolder = this.data.container().tier();
            // The loader runs only on a cache miss and stamps the tier onto a fresh bottle, so the
            // icon shows that tier. A loader failure arrives as ExecutionException and is rethrown
            // unchecked.
            this.bottleStack = BOTTLE_STACK_CACHE.get(bloodTierHolder
                    .getKey()
                    .location(), () ->
            {
                ItemStack bottleStack = new ItemStack(DreadfulItems.BLOOD_BOTTLE);
                bottleStack.set(DreadfulComponents.BLOOD_TIER, bloodTierHolder);
                return bottleStack;
            });
        }
        catch(ExecutionException ex)
        {
            throw new RuntimeException(ex);
        }
    }
    
    private Component getTextLine()
    {
        Holder<BloodTier> bloodTierHolder = this.data.container().tier();
        BloodTier         bloodTier       = bloodTierHolder.value();
        // With amount 250 and capacity 1000 this gives "250 / 1000 : ", followed by the
        // translation of the tier id's language key under the blood_tier prefix, all in the tier's
        // colour.
        return Component.literal(this.data.container().amount() + " / " + this.data.capacity() + " : ")
                .append(Component.translatable(bloodTierHolder
                        .getKey()
                        .location()
                        .toLanguageKey("blood_tier")))
                .withColor(bloodTier.color());
    }
    
    @Override
    public int getHeight()
    {
        return 18;
    }
    
    @Override
    public int getWidth(Font font)
    {
        // The extra 18 covers the icon column and matches the x + 18 text offset in renderText.
        return font.width(this.getTextLine()) + 18;
    }
    
    @Override
    public void renderText(Font font, int x, int y, Matrix4f matrix, MultiBufferSource.BufferSource buffer)
    {
        Holder<BloodTier> bloodTierHolder = this.data.container().tier();
        BloodTier         bloodTier       = bloodTierHolder.value();
        font.drawInBatch(this.getTextLine(), x + 18, y + 5, bloodTier.color(), true, matrix, buffer, Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);
    }
    
    @Override
    public void renderImage(Font font, int x, int y, GuiGraphics graphics)
    {
        graphics.renderItem(this.bottleStack, x, y);
    }
}
