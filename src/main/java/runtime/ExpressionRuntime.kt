package runtime

import registry.RuntimeRegistry
import variables.VariableController

/** The variables a div's expressions see, and the runtimes of its scopes. */
class ExpressionRuntime(val variables: VariableController, val registry: RuntimeRegistry?)
