package n7

/** The initial value that FlatMapCollector folds into. */
interface i
