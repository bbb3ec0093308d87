package captions

/** Cues that change at given event times: the same type as text.TimedCues. */
typealias CueTrack = text.TimedCues
