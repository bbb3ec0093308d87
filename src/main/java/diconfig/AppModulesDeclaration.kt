/*
 * Configures a Koin application in one step. It declares the Application as the Context singleton,
 * fills a second module through AppSetupAction(4), and loads both modules together.
 */
package diconfig

import android.app.Application
import android.content.Context
import app.setup.AppSetupAction
import di.DeclaredModule
import diapp.DependencyApplication
import org.koin.dsl.module

/** The app's module declaration (kind 1): the Application as Context, and AppSetupAction(4)'s singletons. */
class AppModulesDeclaration(val app: Application, val kind: Int) : (DependencyApplication) -> Unit {

    override fun invoke(application: DependencyApplication) {
        // Provides the Context that the asset manager and package name definitions resolve.
        val context = module { single<Context> { app } }
        val services = DeclaredModule()
        // Fills services before it is handed to modules, so its definitions are present when the
        // module is loaded.
        AppSetupAction(4).invoke(services)
        application.application.modules(context, services.module)
    }
}
