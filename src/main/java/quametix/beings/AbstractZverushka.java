/*
 * Empty abstract base for Zverushka strategies; it adds no members or behaviour.
 */
package quametix.beings;

public abstract class AbstractZverushka implements Zverushka {
}
