package http

/** HTTP headers as a flat array: name, value, name, value. */
class HeaderList(val namesAndValues: Array<String>)
