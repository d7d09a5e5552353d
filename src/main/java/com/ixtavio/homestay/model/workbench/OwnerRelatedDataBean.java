/*
 * Holds related data split into two lists, check and uncheck, where each entry pairs one r_type_id
 * with a list of r_id values under that type. The outer class only wraps RelatedDataBean under
 * related_data. CheckBean and UncheckBean declare the same two fields and differ only in
 * declaration order. Nothing here validates or defaults the lists, so they stay null until set.
 */
package com.ixtavio.homestay.model.workbench;

import java.util.List;

public class OwnerRelatedDataBean {

    /**
     * Field names keep their underscores as written, so renaming one changes the key that a
     * name-based JSON converter looks for.
     */
    private RelatedDataBean related_data;

    public RelatedDataBean getRelated_data() {
        return related_data;
    }

    public void setRelated_data(RelatedDataBean related_data) {
        this.related_data = related_data;
    }

    /**
     * Either list may be null or empty; the getters return them as stored without copying.
     */
    public static class RelatedDataBean {
        private List<CheckBean> check;
        private List<UncheckBean> uncheck;

        public List<CheckBean> getCheck() {
            return check;
        }

        public void setCheck(List<CheckBean> check) {
            this.check = check;
        }

        public List<UncheckBean> getUncheck() {
            return uncheck;
        }

        public void setUncheck(List<UncheckBean> uncheck) {
            this.uncheck = uncheck;
        }

        public static class CheckBean {

            /**
             * One entry groups several ids under one type, e.g. r_type_id 3 with r_id [10, 11]
             * covers two ids of type 3.
             */
            private List<Integer> r_id;
            private int r_type_id;

            public int getR_type_id() {
                return r_type_id;
            }

            public void setR_type_id(int r_type_id) {
                this.r_type_id = r_type_id;
            }

            public List<Integer> getR_id() {
                return r_id;
            }

            public void setR_id(List<Integer> r_id) {
                this.r_id = r_id;
            }
        }

        /**
         * Same shape as CheckBean, so code that reads one can read the other field for field.
         */
        public static class UncheckBean {

            private int r_type_id;
            private List<Integer> r_id;

            public int getR_type_id() {
                return r_type_id;
            }

            public void setR_type_id(int r_type_id) {
                this.r_type_id = r_type_id;
            }

            public List<Integer> getR_id() {
                return r_id;
            }

            public void setR_id(List<Integer> r_id) {
                this.r_id = r_id;
            }
        }
    }
}
