/*
 * Lists the animations stored in a local Room database as a two-column grid. Tapping an item opens
 * the lock screen activity with that item's path. The delete action asks for confirmation, then
 * removes the database row and the file. The database is opened in onCreateView, and it is closed
 * and set to null in onDestroyView. Each onResume reruns observer(), which asks the view model to
 * load data and waits for its ready flag before it observes the list. A delete also calls
 * observer() again to rebuild the grid.
 */
package com.example.charginganimation.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.room.Room
import com.example.charginganimation.R
import com.example.charginganimation.adapters.DownloadAdapter
import com.example.charginganimation.databinding.FragmentDownloadAnimationBinding
import com.example.charginganimation.extension.showSnackBar
import app.cache.AnimationsDownloaded
import com.example.charginganimation.room.MIGRATION_3_4
import com.example.charginganimation.room.MyDataBase
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import com.example.charginganimation.viewModel.DownloadFileViewModel
import com.google.android.material.snackbar.Snackbar
import java.io.File

class DownloadAnimationFragment : Fragment(), DownloadAdapter.Item, DownloadAdapter.ItemDelete {

    lateinit var binding: FragmentDownloadAnimationBinding
    /**
     * Stays null if building the database throws, and again after onDestroyView, so every use goes
     * through ?. and then does nothing.
     */
    var db: MyDataBase? = null

    private lateinit var viewModel: DownloadFileViewModel
    var TAG: String = "DownloadWallpaperFragment"
    /**
     * Shared with the adapter by reference. It is cleared and refilled on each list emission, and
     * the delete handler removes entries from it by adapter position.
     */
    var thumbList: ArrayList<AnimationsDownloaded> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDownloadAnimationBinding.inflate(inflater)
        viewModel = ViewModelProviders.of(this).get(DownloadFileViewModel::class.java)
        try {
            // If the schema version changes and no migration is registered for that step, the
            // tables are dropped instead of throwing; only MIGRATION_3_4 is registered.
            // Main-thread queries are allowed because the delete handler calls the DAO straight
            // from a click listener.
            db = Room.databaseBuilder(requireContext(), MyDataBase::class.java, "AnimationsDownloaded")
                .fallbackToDestructiveMigration()
                .addMigrations(
                    MIGRATION_3_4
                )
                .allowMainThreadQueries()
                .build()
        }catch(e: Exception){
            e.printStackTrace()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        db?.close()
        db = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        observer()
    }

    private fun observer() {
        // Removes the earlier observers on these two LiveData first, so repeated onResume calls
        // and deletes do not stack duplicate callbacks.
        viewModel.getDataCollectionAnimations.removeObservers(viewLifecycleOwner)
        viewModel.animationsListObservable.removeObservers(viewLifecycleOwner)
        viewModel.getAnimationDataFromDB()

        viewModel.getDataCollectionAnimations.observe(viewLifecycleOwner) {
            // The list is subscribed only once the flag is true; a false emission does nothing.
            if(it){
                viewModel.getAllAnimations().observe(viewLifecycleOwner){ downloaded: ArrayList<AnimationsDownloaded> ->
                    thumbList.clear()
                    thumbList.addAll(downloaded)
                    // An empty result shows the empty text and image, and hides the grid with
                    // INVISIBLE, which keeps its layout space.
                    if (thumbList.isEmpty()) {
                        binding.empty.visibility = View.VISIBLE
                        binding.recycler.visibility = View.INVISIBLE
                        binding.imgEmpty.visibility = View.VISIBLE
                    } else {
                        binding.imgEmpty.visibility = View.INVISIBLE
                        binding.recycler.visibility = View.VISIBLE
                        binding.empty.visibility = View.INVISIBLE

                        // A new adapter is built on each emission, with this fragment acting as
                        // both the select callback and the delete callback.
                        val adapter = DownloadAdapter(thumbList, this, this, requireContext())
                        binding.recycler.layoutManager = GridLayoutManager(requireContext(), 2)
                        binding.recycler.adapter = adapter
                    }
                }
            }
        }
    }

    /**
     * The path reaches LockScreenActivity under the extra key "anim".
     */
    override fun ItemSelected(path: String) {
        val lockScreenIntent = Intent(requireActivity(), LockScreenActivity::class.java)
        lockScreenIntent.putExtra("anim", path)
        startActivity(lockScreenIntent)
    }

    override fun itemDeleted(path: String, position: Int) {
        showDeleteAnimationDialog(path, position)
    }


    private fun showDeleteAnimationDialog(path: String, position: Int) {
        val dialogBuilder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.delete_dialog_box, null)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        // The !! operator throws if delete_dialog_box lacks any of these ids.
        val dialogMessage = dialogView.findViewById<TextView>(R.id.dialog_message)!!
        val btnDelete = dialogView.findViewById<Button>(R.id.btn_delete)!!
        val btnCancel = dialogView.findViewById<Button>(R.id.btn_cancel)!!
        dialogMessage.text = getString(R.string.are_you_sure_you_want_to_delete_the_animation)
        btnDelete.setOnClickListener {
            // The row always goes; the list entry only when a file exists at path.
            db?.userDao()?.deleteAnimations(path)
            if (File(path).exists()) {
                File(path).delete()
                // The position comes from the adapter, which was built on this same list, so it
                // indexes thumbList directly.
                thumbList.removeAt(position)
                view?.showSnackBar(
                    resources.getString(R.string.Animation_File_deleted),
                    Snackbar.LENGTH_SHORT
                )
            } else {
                view?.showSnackBar(
                    resources.getString(R.string.File_not_exists),
                    Snackbar.LENGTH_SHORT
                )
            }
            // Reloads from the database so the grid reflects the deleted row.
            observer()
            alertDialog.dismiss()
        }
        btnCancel.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()

    }
}
