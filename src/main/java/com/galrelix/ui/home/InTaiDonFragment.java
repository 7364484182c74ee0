/*
 * Shows a web page in a WebView, loading the address held in GlobalData.DataFile. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package com.galrelix.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galrelix.GlobalData;
import com.galrelix.databinding.FragmentInTaiDonBinding;

/**
 * Print preview of the application form: shows the document the server built (GlobalData.DataFile).
 */
public class InTaiDonFragment extends Fragment {
    private FragmentInTaiDonBinding binding;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new ViewModelProvider(this).get(InTaiDonViewModel.class);
        binding = FragmentInTaiDonBinding.inflate(inflater, container, false);
        // JavaScript is switched on before loadUrl so that scripts in the page run on the first
        // load.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(GlobalData.DataFile);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding once the view is gone keeps the fragment from holding the old view
        // tree while it lives on.
        binding = null;
    }
}
