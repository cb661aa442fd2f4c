// Stand-in for Hex Casting's Forge jar: hands a tags provider the existing file helper.
package at.petrak.hexcasting.forge.datagen;

import net.minecraftforge.common.data.ExistingFileHelper;

public interface TagsProviderEFHSetter {
    void setEFH(ExistingFileHelper helper);
}
