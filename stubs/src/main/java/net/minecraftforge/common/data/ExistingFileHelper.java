// Stand-in for Forge 1.20.1: tells data providers which resource files exist.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
