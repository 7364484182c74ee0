/*
 * Shows a fixed legend of priority codes. Each label receives a code prefix and its Vietnamese
 * description through GlobalData.setVal. The numbered codes 0 to 6 go into one set of labels and
 * the lettered codes such as CLS or VS1 into another. onCreateView inflates the layout and stores
 * the view, then viewDidLoad sets the activity title and calls setupViews, which looks labels up
 * in that stored view. No data is loaded, since all text is literal.
 */
package com.galrelix.ui.thongtinhocsinh;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galrelix.GlobalData;
import com.galrelix.R;
import com.garleza.control.WaiterProcess;

public class ChuThichDienUuTienFragment extends Fragment {

    private ChuThichDienUuTienViewModel mViewModel;
    View view;
    Context context ;
    WaiterProcess pbWaiter;

    /**
     * setupViews fills lb1 to lb7 with numbered codes and lb12 to lb62 with lettered codes.
     */
    TextView lb1,lb12,lb2,lb22,lb3,lb32, lb4,lb42,lb5,lb52,lb6,lb62,lb7, lbGhiChu1,lbGhiChu12;
    public static ChuThichDienUuTienFragment newInstance() {
        return new ChuThichDienUuTienFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chu_thich_dien_uu_tien, container, false);
        context = view.getContext();
        // Must follow the assignment of view, because setupViews calls findViewById on it.
        viewDidLoad();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(ChuThichDienUuTienViewModel.class);
    }

    private void viewDidLoad(){
        getActivity().setTitle("Ghi chú");
        setupViews();
    }
    /**
     * Binds every label first and then writes its text, so each setVal call gets the looked-up
     * TextView.
     */
    private void setupViews() {
        lb1 = view.findViewById(R.id.lb1);
        lb2 = view.findViewById(R.id.lb2);
        lb3 = view.findViewById(R.id.lb3);
        lb4 = view.findViewById(R.id.lb4);
        lb5 = view.findViewById(R.id.lb5);
        lb6 = view.findViewById(R.id.lb6);
        lb7 = view.findViewById(R.id.lb7);
        lb12 = view.findViewById(R.id.lb12);
        lb22 = view.findViewById(R.id.lb22);
        lb32 = view.findViewById(R.id.lb32);
        lb42 = view.findViewById(R.id.lb42);
        lb52 = view.findViewById(R.id.lb52);
        lb62 = view.findViewById(R.id.lb62);


        // Each call passes the label, the code with a trailing colon, and that code's description.
        GlobalData.setVal(lb1,"0:","Không ưu tiên");
        GlobalData.setVal(lb2,"1:","Con thương binh, con liệt sĩ, con bệnh binh");
        GlobalData.setVal(lb3,"2:","Dân tộc khác dân tộc kinh và khác người nước ngoài");
        GlobalData.setVal(lb4,"3:","Vùng kinh tế khó khăn");
        GlobalData.setVal(lb5,"4:","Hộ nghèo, chất độc da cam, khuyết tật, mồ côi cha, mồ coi mẹ");
        GlobalData.setVal(lb6,"5:","Đạt giải học sinh giỏi");
        GlobalData.setVal(lb7,"6:","Có chứng chỉ nghề");
        // Lettered codes go into the second set of labels; VS1 repeats the description used for
        // numbered code 3.
        GlobalData.setVal(lb12,"CLS:","Con liệt sĩ");
        GlobalData.setVal(lb22,"CTB3:","Con thương binh trên 81%, con thương binh 1 trên 4");
        GlobalData.setVal(lb32,"CTB2:","Con thương binh dưới 81%, con thương binh 2 trên 4, con thương binh 3 trên 4, con thương binh 4 trên 4");
        GlobalData.setVal(lb42,"CAH:","Con Bà mẹ Việt Nam anh hùng, Con lực lượng vũ trang");
        GlobalData.setVal(lb52,"DTS:","Dân tộc thiểu số (không phải dân tộc Kinh và không phải người nước ngoài)");
        GlobalData.setVal(lb62,"VS1:","Vùng kinh tế khó khăn");



    }

}
