/*
 * onCreate inflates layoutId with no parent and makes the binding's root the content; subclasses
 * can read binding only after super.onCreate.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import binding.BindingBase

/** An activity whose content is its layout, bound through the mapper. */
abstract class BaseActivity : AppCompatActivity() {
    abstract val layoutId: Int

    lateinit var binding: BindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindingBase.inflate(layoutInflater, layoutId, null, false)
        setContentView(binding.root)
    }
}
