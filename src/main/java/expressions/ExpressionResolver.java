package expressions;

/** Resolves the expressions of a block's properties. */
public interface ExpressionResolver extends expression.ExpressionResolver {
}
