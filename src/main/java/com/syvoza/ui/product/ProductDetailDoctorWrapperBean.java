package com.syvoza.ui.product;

import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.HospitalBean;

import java.util.List;

/**
 * Hospital-and-doctors item of the product detail: the doctor of the first package (may be null),
 * the product's hospital and the doctors the hospital recommends.
 */
public class ProductDetailDoctorWrapperBean {
    private final DoctorBean doctor;
    private final HospitalBean hospital;
    private final List<DoctorBean> doctors;

    public ProductDetailDoctorWrapperBean(DoctorBean doctor, HospitalBean hospital, List<DoctorBean> doctors) {
        this.doctor = doctor;
        this.hospital = hospital;
        this.doctors = doctors;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public List<DoctorBean> getDoctors() {
        return doctors;
    }
}
