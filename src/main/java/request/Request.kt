package request

/** A request that a RequestBuilder builds. */
class Request
