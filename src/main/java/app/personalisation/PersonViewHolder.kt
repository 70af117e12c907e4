package app.personalisation

import androidx.recyclerview.widget.RecyclerView
import app.dashboard.ui.MultiViewAdapter
import app.lambdas.PersonItemBinding

// A row of the personalisation category list, with the adapter whose list it shows.
class PersonViewHolder(val adapter: MultiViewAdapter, val binding: PersonItemBinding) : RecyclerView.ViewHolder(binding.cardView)
