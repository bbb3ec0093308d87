/*
 * Text cues over time, reached by event index or by a timestamp.
 */
package text;

import java.util.List;

/** Cues that change at given event times. */
public interface TimedCues {
    int getEventTimeCount();

    long getEventTime(int index);

    int getNextEventTimeIndex(long timeUs);

    List<?> getCues(long timeUs);
}
