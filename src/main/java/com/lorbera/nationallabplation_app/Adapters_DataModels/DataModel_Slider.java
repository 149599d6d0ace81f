/*
 * Plain holder for five pairs of slider strings, imag1 to imag5 and te_img1 to te_img5, exposed
 * both as public fields and through getters.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

public class DataModel_Slider   {

    public String imag1;
    public String imag2;
    public String imag3;
    public String imag4;
    public String imag5;
    public String te_img1;
    public String te_img2;
    public String te_img3;
    public String te_img4;
    public String te_img5;

    /**
     * Leaves every field null until it is assigned directly.
     */
    public DataModel_Slider() {

    }
    /**
     * Takes the five te_img values first and then the five imag values, which is the reverse of
     * the field declaration order; a caller passing values in declaration order would swap the two
     * groups.
     */
    public DataModel_Slider(String te_img1,String te_img2,String te_img3,String te_img4,String te_img5,String imag1,String imag2,String imag3,String imag4,String imag5) {

        this.te_img1=te_img1;
        this.te_img2=te_img2;
        this.te_img3=te_img3;
        this.te_img4=te_img4;
        this.te_img5=te_img5;
        this.imag1=imag1;
        this.imag2=imag2;
        this.imag3=imag3;
        this.imag4=imag4;
        this.imag5=imag5;

    }

    public String gette_img1() {
        return te_img1;
    }
    public String gette_img2() {
        return te_img2;
    }
    public String gette_img3() {
        return te_img3;
    }
    public String gette_img4() {
        return te_img4;
    }
    public String gette_img5() {
        return te_img5;
    }


    public String getimag1() {
        return imag1;
    }
    public String getimag2() {
        return imag2;
    }
    public String getimag3() {
        return imag3;
    }
    public String getimag4() {
        return imag4;
    }
    public String getimag5() {
        return imag5;
    }




}
