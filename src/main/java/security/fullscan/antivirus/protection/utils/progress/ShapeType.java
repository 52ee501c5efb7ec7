/*
 * Four progress shape kinds: CIRCLE, ARC, LINE and SEGMENT_CIRCLE.
 */
package security.fullscan.antivirus.protection.utils.progress;

public enum ShapeType {CIRCLE, ARC, LINE, SEGMENT_CIRCLE}
