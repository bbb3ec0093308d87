package app.flow

/** The items FlatMapCollector folds, in order. */
interface SourceSequence : Sequence<Any?>
