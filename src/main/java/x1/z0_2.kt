package x1

/** The binding context an action is created in. */
class z0_2
