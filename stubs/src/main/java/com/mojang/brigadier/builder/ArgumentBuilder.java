// Stand-in for Brigadier: a node of the command tree, with its children and what it runs.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Command<S> command;

    protected abstract T getThis();

    /** The value this node takes from the word, or null when a literal does not match it. */
    public abstract Object parse(String word) throws CommandSyntaxException;

    public abstract String getName();

    /**
     * Children with the same name are both kept; Brigadier merges them into one node.
     */
    public T then(ArgumentBuilder<S, ?> argument) {
        children.add(argument);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }
}
