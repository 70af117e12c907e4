/*
 * Lists downloaded wallpapers in a two-column grid, reloads them from the view model each time the
 * fragment resumes, and shows an empty state when there are none. It implements both adapter
 * callbacks: a tap opens the wallpaper-setting screen with the file's path and extension, and a
 * delete tap asks for confirmation before removing the database row and the file. The fragment
 * keeps its own Room handle for deletes, opened in onCreateView and closed in onDestroyView, on
 * the same database file name the view model reads.
 */
package com.example.charginganimation.ui.activities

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
import com.example.charginganimation.databinding.FragmentDownloadWallpaperBinding
import com.example.charginganimation.extension.showSnackBar
import com.example.charginganimation.room.MIGRATION_3_4
import com.example.charginganimation.room.MyDataBase
import app.cache.WallpaperEntity as WallpaperThumbNail
import com.google.android.material.snackbar.Snackbar
import java.io.File

class DownloadWallpaperFragment : Fragment(),
    DownloadWallpaperAdapter.Item, DownloadWallpaperAdapter.ItemDelete  {

    lateinit var binding: FragmentDownloadWallpaperBinding
    private lateinit var viewModel: DownloadWallpaperViewModel
    var TAG = "DownloadWallpaperFragment"
    /**
     * Handed to every adapter by reference. observer() refills this same instance, and the delete
     * handler removes entries from it.
     */
    var wallpaperThumbList = ArrayList<WallpaperThumbNail>()
    /**
     * Null before onCreateView, after onDestroyView, or when building failed; in that last case
     * the delete handler's null-safe call skips the database.
     */
    var db: MyDataBase? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {

        binding = FragmentDownloadWallpaperBinding.inflate(layoutInflater)
        viewModel = ViewModelProviders.of(this)[DownloadWallpaperViewModel::class.java]

        try {
            // allowMainThreadQueries is what lets the delete handler run its query on the UI
            // thread.
            db = Room.databaseBuilder(
                requireContext(), MyDataBase::class.java,
                "WallpaperThumbNail"
            ).fallbackToDestructiveMigration().addMigrations(
                MIGRATION_3_4
            ).allowMainThreadQueries().build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return binding.root

    }

    override fun onDestroyView() {
        // Closed together with the view because onCreateView builds a new handle every time.
        db?.close()
        db = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


    }


    override fun onResume() {
        super.onResume()
        observer()
    }

    private fun observer() {

        // Earlier observers on this view lifecycle are removed first, so repeated resumes and
        // deletes do not stack them.
        viewModel.getDataCollection.removeObservers(viewLifecycleOwner)
        viewModel.allWallpaper.removeObservers(viewLifecycleOwner)
        viewModel.getWallpaperDataFromDB()
        // allWallpaper is observed only once the flag is true, and each read of allWallpaper posts
        // the view model's current list.
        viewModel.getDataCollection.observe(viewLifecycleOwner) { it ->

            if (it) {
                viewModel.allWallpaper.observe(viewLifecycleOwner) {

                    wallpaperThumbList.clear()
                    wallpaperThumbList.addAll(it)

                    // The list can't be null here, so this is an emptiness test. An empty list
                    // shows the placeholder text and image and hides the grid.
                    if (wallpaperThumbList.isNullOrEmpty()) {
                        binding.empty.visibility = View.VISIBLE
                        binding.recycler.visibility = View.INVISIBLE
                        binding.imgEmpty.visibility = View.VISIBLE
                    } else {
                        binding.imgEmpty.visibility = View.INVISIBLE
                        binding.recycler.visibility = View.VISIBLE
                        binding.empty.visibility = View.INVISIBLE
                        // A new adapter and layout manager are installed on every emission, so the
                        // grid binds all of its cells again.
                        val adapter = DownloadWallpaperAdapter(
                            wallpaperThumbList, this, this, requireContext()
                        )
                        binding.recycler.layoutManager = GridLayoutManager(requireContext(), 2)
                        binding.recycler.adapter = adapter

                    }
                }
            }
        }
    }

    override fun ItemSelected(path: String, wallpaperExtension: String) {

        // Opens SetWallpaperActivity with the tapped file's path and extension passed as string
        // extras.
        val intent = Intent(requireActivity(), SetWallpaperActivity::class.java)
        intent.putExtra("wallpaperPath", path)
        intent.putExtra("wallpaperExtension", wallpaperExtension)
        startActivity(intent)
    }

    override fun itemDeleted(path: String, position: Int) {
        showDeleteWallpaperDialog(path, position)
    }


    private fun showDeleteWallpaperDialog(path: String, position: Int) {

        val builder = AlertDialog.Builder(
            context
        )
        val layoutInflater = layoutInflater
        // Inflated without a parent, so the dialog's window supplies the layout parameters.
        val dialogView: View = layoutInflater.inflate(R.layout.delete_dialog_box, null)
        builder.setView(dialogView)
        val dialogMessage: TextView = dialogView.findViewById<TextView>(R.id.dialog_message)!!

        val dialog = builder.create()

        val deleteButton: Button = dialogView.findViewById<Button>(R.id.btn_delete)!!
        val cancelButton: Button = dialogView.findViewById<Button>(R.id.btn_cancel)!!

        dialogMessage.text =
            getString(R.string.are_you_sure_you_want_to_delete_the_wallpaper)

        deleteButton.setOnClickListener {
            val file = File(path)
            // The database row is removed whether or not the file still exists. The local list drops
            // the item at its bind-time index.
            db?.userDao()?.deleteWallpaperByPath(path)
            // When the file exists it is deleted and its entry is dropped from the shared list;
            // otherwise only a notice is shown.
            if (file.exists()) {
                file.delete()
                wallpaperThumbList.removeAt(position)
                view?.showSnackBar(resources.getString(R.string.Wallpaper_File_deleted), Snackbar.LENGTH_SHORT)
            } else {
                view?.showSnackBar(resources.getString(R.string.File_not_exists), Snackbar.LENGTH_SHORT)
            }
            // Reloads from the database, so the grid drops the removed row even when the file was
            // already gone.
            observer()
            dialog.dismiss()
        }

        cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

}
