package provider

/** What app.util's newClassMap keeps for a class. */
interface Provider
