// TEMPORARY part of app/core/BillingHandler.kt (the constructors DivUtils calls) so that DivUtils
// compiles before that file joins the build: delete this file when it does.
package app.core

class BillingHandler(o: Any?)
