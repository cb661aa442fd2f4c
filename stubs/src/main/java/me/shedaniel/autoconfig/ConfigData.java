// Stand-in for Cloth Config's AutoConfig: a config object.
package me.shedaniel.autoconfig;

/**
 * Lacks AutoConfig's validatePostLoad hook.
 */
public interface ConfigData {
}
