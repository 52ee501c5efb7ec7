// Stand-in for Leonids (not served by any registry): a particle scale step; nothing reads it, as the
// stand-in ParticleSystem draws no particles.
package com.plattysoft.leonids.modifiers;

public class ScaleModifier {

    public ScaleModifier(float initialValue, float finalValue, long startMillis, long endMillis) {
    }
}
