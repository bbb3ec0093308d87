/*
 * Computes where laid-out children start and how far apart they sit along a length, from a gravity
 * value and a child count. computeOffsets first clears all three fields, so nothing from a
 * previous call survives, then fills in only what the chosen case needs: offset alone for a
 * shifted position, or spacing with offset and startOffset for distributed placement. An unlisted
 * gravity throws IllegalStateException.
 */
package app.widget;

public final class GravityOffsets {   // Layout offsets info

    /**
     * startOffset is half of offset, truncated to an int, in two of the distributed cases and 0
     * otherwise.
     */
    public int startOffset = 0;
    public float offset = 0f, spacing = 0f;

    public final void computeOffsets(final float canvHeight, final int gravity, final int childCount) {
        offset = 0f;
        spacing = 0f;
        startOffset = 0;
        switch (gravity) {
            case 3:
            case 48: {
                //nothing
                break;
            }
            case 1:
            case 16: {
                offset = canvHeight / 2;
                break;
            }
            case 5:
            case 80: {
                offset = canvHeight;
                break;
            }
            case 33554432:
            case 536870912: {   // space only between children
                int spacingMode = GravitySpacing.mode;
                // With childCount 4 and canvHeight 300 the spacing is 100; one child gets 0 to
                // avoid dividing by zero.
                spacing = childCount != 1 ? canvHeight / (childCount - 1) : 0f;
                break;
            }
            case 67108864:
            case 1073741824: {   // equal space before, between and after children
                int spacingMode = GravitySpacing.mode;
                // With childCount 4 and canvHeight 300, offset and spacing are 60 and startOffset
                // is 30.
                offset = canvHeight / (childCount + 1);
                spacing = offset;
                startOffset = (int) (offset / 2);
                break;
            }
            case 16777216:
            case 268435456: {   // half space at the ends, full space between children
                int spacingMode = GravitySpacing.mode;
                // With childCount 4 and canvHeight 300, offset is 37.5, spacing 75 and startOffset
                // 18; childCount 0 gives an infinite offset, since float division does not throw.
                offset = canvHeight / (2 * childCount);
                spacing = offset * 2;
                startOffset = (int) (offset / 2);
                break;
            }
            default: {
                throw new IllegalStateException("Invalid gravity is set: " + gravity);
            }
        }
    }

}
