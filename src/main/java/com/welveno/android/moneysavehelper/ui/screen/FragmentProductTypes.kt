/*
 * Shows a vertical list of second-level product types for a type id passed in the fragment's
 * arguments. newInstance stores the id under "type". onResume calls getTypeSecond while no list is
 * cached. getTypeSecond asks LoginRepository for the list and, on success, keeps it and binds a
 * ProductTypesAdapter to the RecyclerView; on failure it toasts the error message.
 */
package com.welveno.android.moneysavehelper.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.welveno.android.moneysavehelper.databinding.FragmentProductBinding
import com.welveno.android.moneysavehelper.extensions.toast
import com.welveno.android.moneysavehelper.ui.adapters.ProductTypesAdapter
import com.welveno.android.repository.network.Result
import com.welveno.android.repository.repo.login.LoginRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

class FragmentProductTypes : Fragment() {
    val mLoginReq: LoginRepository = get()
    /**
     * Holds the result of the last successful request, and onResume checks whether it is empty; an
     * empty server list leaves it empty, so the next resume requests again.
     */
    var typeSecondList: ArrayList<Any> = arrayListOf()
    var productTypesAdapter: ProductTypesAdapter? = null

    lateinit var binding: FragmentProductBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume();
        // Fetch only while no list is held: returning here after a load with, say, five items
        // skips the request and keeps the existing adapter.
        if (typeSecondList.size <= 0)
            getTypeSecond()
    }

    fun getTypeSecond() {
        // This is null when the arguments have no Int under "type", and the !! below then throws
        // inside the coroutine, so instances are expected to come from newInstance.
        val type = arguments?.get("type") as? Int
        // The request runs on the IO dispatcher, on the fragment's scope so it ends with the
        // fragment; every view and toast access afterwards is switched back to Main because views
        // may only be touched on the UI thread.
        lifecycleScope.launch(Dispatchers.IO) {
            when (val result = mLoginReq.getTypeSecond(type!!)) {
                is Result.Success -> {
                    typeSecondList = result.data as ArrayList<Any>
                    withContext(Main) {
                        val linearLayoutManager = LinearLayoutManager(requireActivity());
                        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                        binding.recyclerView.layoutManager = linearLayoutManager;
                        // The adapter is built over the same list instance that was just stored in
                        // typeSecondList.
                        productTypesAdapter = ProductTypesAdapter(requireActivity(), typeSecondList)
                        binding.recyclerView.adapter = productTypesAdapter
                    }
                }
                is Result.Error -> {
                    withContext(Main) { toast(result.error.errorMessage) }
                }
            }
        }
    }

    companion object {
        fun newInstance(id: Int): FragmentProductTypes {
            val args = Bundle()
            args.putInt("type", id)
            val fragment = FragmentProductTypes()
            fragment.arguments = args
            return fragment
        }
    }
}
