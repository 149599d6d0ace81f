/*
 * Holds up to six analysis text values, each set and read through its own setter and getter; with
 * no constructor declared, Java supplies the no-argument one, so every value stays null until its
 * setter is called.
 */
package com.lorbera.nationallabplation_app.Adapters_DataModels;

public class Post_Data_Analyzes {
    private String Analyzes_t1,Analyzes_t2,Analyzes_t3,Analyzes_t4,Analyzes_t5,Analyzes_t6;
    /**
     * Setter parameter names vary between the methods, but each setter writes only its own
     * numbered field.
     */
    public void setAnalyzes_t1(String Analyzes_tt1){
        this.Analyzes_t1 = Analyzes_tt1 ;
    }
    public String getAnalyzes_t1(){
        return Analyzes_t1;
    }
    public void setAnalyzes_t2(String Analyzes_t2_){
        this.Analyzes_t2 = Analyzes_t2_ ;
    }
    public String getAnalyzes_t2(){
        return Analyzes_t2;
    }
    public void setAnalyzes_t3(String Analyzes_t3_){
        this.Analyzes_t3 = Analyzes_t3_ ;
    }
    public String getAnalyzes_t3(){
        return Analyzes_t3;
    }
    public void setAnalyzes_t4(String Analyzes_t4_){
        this.Analyzes_t4 = Analyzes_t4_ ;
    }
    public String getAnalyzes_t4(){
        return Analyzes_t4;
    }
    public void setAnalyzes_t5(String Analyzes_t5_){
        this.Analyzes_t5 = Analyzes_t5_ ;
    }
    public String getAnalyzes_t5(){
        return Analyzes_t5;
    }

    public String getAnalyzes_t6() {
        return Analyzes_t6;
    }

    public void setAnalyzes_t6(String analyzes_t6) {
        Analyzes_t6 = analyzes_t6;
    }
}
