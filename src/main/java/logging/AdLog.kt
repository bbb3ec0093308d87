package logging

/** The ads' log: the same as LogUtils. */
typealias AdLog = LogUtils
