package security.fullscan.antivirus.protection.utils.progress;

/**
 * Sets how a progress view draws itself.
 */
public interface ProgressShape {

    /**
     * You can set different progress shapes by the given type:
     * <p>
     * {@link ShapeType#CIRCLE}
     * {@link ShapeType#ARC}
     * {@link ShapeType#SEGMENT_CIRCLE}
     * {@link ShapeType#LINE}
     *
     * @param type ShapeType
     * @return ShapeType
     */
    ShapeType setType(ShapeType type);
}
