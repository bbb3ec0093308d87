package fault

/** A value that none of a when's branches covers. */
class UnmatchedCaseError : RuntimeException()
