// Stand-in for Brigadier: the type of a command argument, parsed from one word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * Brigadier's parse reads from a StringReader, not one word.
     */
    T parse(String word) throws CommandSyntaxException;
}
