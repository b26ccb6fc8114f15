package app;

/**
 * The position of the frame tapped last.
 */
public class FrameSelection {
    public static int position;
}
