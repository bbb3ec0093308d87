/*
 * Each call builds a new colour picker dialog and wires its action button and its dismissal. The
 * button passes the picked colour to the view model's addColor and stores the returned value as
 * the stroke colour for kind 0; any other kind stores it as the text colour. However the dialog
 * closes, the dismiss listener reloads both selectors' colour lists and reselects the stored
 * colours.
 */
package settings

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.gardalio.headshot.R
import com.gardalio.headshot.ui.fragments.settings.SettingsFragment
import ui.binding.ColorPickerBinding

/**
 * Opens the colour picker for the stroke (0) or text (1) colour; its action adds the colour to
 * both selectors and selects it.
 */
class AddColorCallback(private val fragment: SettingsFragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        val picker = ColorPickerBinding(LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null))
        val dialog = AlertDialog.Builder(context).setView(picker.root).create()
        val viewModel = fragment.settingsViewModel
        picker.actionButton.setOnClickListener {
            (if (kind == 0) viewModel.strokeColor else viewModel.textColor).set(viewModel.addColor(picker.colorPicker.color))
            // Dismissing here also fires the dismiss listener, so the selectors refresh after a
            // successful pick too.
            dialog.dismiss()
        }
        // A cancelled pick leaves the selectors on the stored colours rather than on "Add".
        dialog.setOnDismissListener {
            val binding = fragment.binding
            binding.textColorSelector.colors = viewModel.getColors()
            binding.strokeColorSelector.colors = viewModel.getColors()
            binding.textColorSelector.selected = viewModel.textColor.get()
            binding.strokeColorSelector.selected = viewModel.strokeColor.get()
        }
        dialog.show()
    }
}
