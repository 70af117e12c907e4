/*
 * Renders the Paging library's load-state row: a progress bar while a page is loading, and a retry
 * button with error text in any other state. The retry lambda comes from the caller and is handed
 * to every holder this adapter creates. LoadStateAdapter only shows this row for Loading and Error
 * states by default.
 */
package com.example.wallpaperwithkotlin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.charginganimation.databinding.ItemLoadingStateBinding

class LoadingStateAdapter(
    private val retry : () -> Unit
): LoadStateAdapter<LoadingStateAdapter.Viewholder>() {
    override fun onBindViewHolder(holder: Viewholder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): Viewholder {
        return Viewholder(
            ItemLoadingStateBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            retry
        )
    }

    class Viewholder(
        private val binding: ItemLoadingStateBinding,
        retry: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set once when the holder is created, so binding a new state never stacks extra
         * listeners.
         */
        init {
            binding.buttonRetry.setOnClickListener {
                retry.invoke()

            }
        }


        fun bind(loadState: LoadState) {

            binding.apply {
                progressbar.isVisible = loadState is LoadState.Loading
                // The error text's visibility is toggled here, but its content is not set from the
                // load state.
                buttonRetry.isVisible = loadState !is LoadState.Loading
                textViewError.isVisible = loadState !is LoadState.Loading
            }

        }

    }

}
