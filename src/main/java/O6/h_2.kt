package O6

/** The host view an action is bound to. */
class h_2
