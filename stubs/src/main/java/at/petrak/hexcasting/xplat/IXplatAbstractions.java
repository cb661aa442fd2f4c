// Stand-in for Hex Casting: its cross-platform services. A focus holds an iota under "data"; an
// artifact holds a hex under "patterns" with its media under "hexcasting:media".
package at.petrak.hexcasting.xplat;

import at.petrak.hexcasting.api.addldata.ADHexHolder;
import at.petrak.hexcasting.api.addldata.ADIotaHolder;
import at.petrak.hexcasting.api.casting.ActionRegistryEntry;
import at.petrak.hexcasting.api.casting.eval.vm.CastingVM;
import at.petrak.hexcasting.api.casting.iota.Iota;
import at.petrak.hexcasting.api.casting.iota.IotaType;
import at.petrak.hexcasting.api.casting.iota.NullIota;
import at.petrak.hexcasting.api.pigment.FrozenPigment;
import at.petrak.hexcasting.common.lib.HexItems;
import at.petrak.hexcasting.common.lib.hex.HexActions;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class IXplatAbstractions {
    public static final IXplatAbstractions INSTANCE = new IXplatAbstractions();
    private final Map<ServerPlayer, CastingVM> staffcastVMs = new WeakHashMap<>();

    public ADIotaHolder findDataHolder(ItemStack stack) {
        // Only a focus here; Hex Casting accepts other iota holders too.
        if (stack.m_41720_() != HexItems.FOCUS) return null;
        return new ADIotaHolder() {
            public Iota readIota(ServerLevel world) {
                CompoundTag tag = stack.m_41783_();
                return tag == null || !tag.m_128441_("data") ? new NullIota() : IotaType.deserialize(tag.m_128469_("data"), world);
            }

            public boolean writeIota(Iota iota, boolean simulate) {
                // Always reports success; Hex Casting refuses a write to a sealed focus.
                if (!simulate) stack.m_41784_().m_128365_("data", IotaType.serialize(iota));
                return true;
            }
        };
    }

    public ADHexHolder findHexHolder(ItemStack stack) {
        if (stack.m_41720_() != HexItems.ARTIFACT) return null;
        return new ADHexHolder() {
            public boolean hasHex() { return stack.m_41783_() != null && stack.m_41783_().m_128441_("patterns"); }

            public List<Iota> getHex(ServerLevel world) {
                if (!hasHex()) return null;
                List<Iota> hex = new ArrayList<>();
                for (Tag tag : stack.m_41783_().m_128437_("patterns", 10)) hex.add(IotaType.deserialize((CompoundTag) tag, world));
                return hex;
            }

            // The pigment is ignored; Hex Casting also stores it on the item.
            public void writeHex(List<Iota> patterns, FrozenPigment pigment, long media) {
                ListTag list = new ListTag();
                for (Iota iota : patterns) list.add(IotaType.serialize(iota));
                stack.m_41784_().m_128365_("patterns", list);
                stack.m_41784_().m_128356_("hexcasting:media", media);
            }
        };
    }

    public CastingVM getStaffcastVM(ServerPlayer player, InteractionHand hand) {
        // One VM is kept per player and the hand is ignored; Hex Casting builds one for that hand.
        return staffcastVMs.computeIfAbsent(player, p -> new CastingVM());
    }

    public Registry<ActionRegistryEntry> getActionRegistry() { return HexActions.REGISTRY; }
}
