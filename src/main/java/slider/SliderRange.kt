package slider

/** A slider's values: from min to max in steps of step. */
class SliderRange(val min: Int, val max: Int, val step: Int)
