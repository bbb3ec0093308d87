package B8

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

typealias c_2 = Kind

/** Koin's bean definition with no qualifier and no secondary types. */
fun <T> b_2(scopeQualifier: Qualifier, type: KClass<*>, definition: Definition<T>, kind: Kind) =
    BeanDefinition(scopeQualifier, type, null, definition, kind, emptyList())
