package settings

// The content of the last-page ad shown when no network has an ad (test ad mode).
class DefaultSettings : resolve.Resolver
