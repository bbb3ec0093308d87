package core

/** Loads images ahead of showing them; handed in by the program that shows divs. */
interface ImagePreloader
