/*
 * Holds a user's saved orders as nested beans: the outer object wraps a list of DataBean, each
 * DataBean carries three lists (modules, parameter groups, parts), and each module and parameter
 * group carries its own detail lines. Every nested class is static and Serializable, so writing
 * one DataBean writes its whole graph, and an element type without Serializable would make that
 * write throw NotSerializableException. The beans do no checks and no arithmetic: prices, counts
 * and quantities stay strings exactly as set. Apart from the lists, only insuranceMoney,
 * totalMoney and number start with a value; every other string starts null.
 */
package com.elvivia.product.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's configuration list (manifest): one DataBean per saved order. Selection, insurance,
 * insurance money and total money are screen state kept on the beans. Lists start empty, never
 * null, so a refused reply still gives an empty data list.
 */
public class SettingManifestListData implements Serializable {
    /**
     * Each outer object gets its own ArrayList, which is itself Serializable, so the default value
     * can be written with the rest.
     */
    private List<DataBean> data = new ArrayList<>();

    /**
     * Returns this list itself, not a copy: removing or reordering entries through it changes this
     * object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list as is, so later edits to it show here; passing null makes getData
     * return null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One saved order: the good with its modules (index 0 is the base good itself), parameters and
     * parts. Serializable because it travels in a Bundle to the detail screen.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String goodsid;
        private String pid;
        private String name;
        private String pname;
        private String fullname;
        private String descript;
        private String price;
        private String pic;
        private String codemoduld;
        private String codeparameter;
        private String createBy;
        private String isdelete;
        private String modifyBy;
        private String modifyTime;
        /**
         * Primitive, so a new bean starts unselected and the flag can never be null; its accessors
         * are isSelect and setSelect.
         */
        private boolean isSelect;
        /**
         * Starts false; switching it on does not touch insuranceMoney, which only
         * setInsuranceMoney changes.
         */
        private boolean isInsurance;
        /**
         * A new bean returns "0.00" here rather than null; the setter takes any string unchecked,
         * so null or non-numeric text is kept as given.
         */
        private String insuranceMoney = "0.00";
        /**
         * Nothing here recomputes this when modules, numbers or prices change; it holds whatever
         * setTotalMoney stored last, or "0.00" if it never ran.
         */
        private String totalMoney = "0.00";
        /**
         * Each bean gets its own three lists, so two orders share a list only if a setter stores
         * the same one in both.
         */
        private List<GoodsModuleListBean> goodsModuleList = new ArrayList<>();
        private List<GoodsParameterListBean> goodsParameterList = new ArrayList<>();
        private List<GoodsPartsEquipmentListBean> goodsPartsEquipmentList = new ArrayList<>();

        /**
         * Order id as a string; equals and hashCode are not overridden, so two beans with the same
         * id are still different objects to a list or set.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setCodemoduld(String codemoduld) {
            this.codemoduld = codemoduld;
        }

        public void setCodeparameter(String codeparameter) {
            this.codeparameter = codeparameter;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public void setModifyBy(String modifyBy) {
            this.modifyBy = modifyBy;
        }

        /**
         * Kept as the text given; no date is parsed here.
         */
        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isInsurance() {
            return isInsurance;
        }

        public void setInsurance(boolean insurance) {
            isInsurance = insurance;
        }

        public String getInsuranceMoney() {
            return insuranceMoney;
        }

        public void setInsuranceMoney(String insuranceMoney) {
            this.insuranceMoney = insuranceMoney;
        }

        /**
         * Returns the stored text only; callers parse it to add or compare amounts, e.g. "0.00"
         * parses to zero.
         */
        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        /**
         * Returns the live list, so changing a module's number or selection through it changes
         * this order directly.
         */
        public List<GoodsModuleListBean> getGoodsModuleList() {
            return goodsModuleList;
        }

        /**
         * Replaces the whole module list with the one given, unchanged and in its order, so
         * whatever sits at index 0 becomes the base good for readers of this bean.
         */
        public void setGoodsModuleList(List<GoodsModuleListBean> goodsModuleList) {
            this.goodsModuleList = goodsModuleList;
        }

        /**
         * Live list of parameter groups; edits through it change this order.
         */
        public List<GoodsParameterListBean> getGoodsParameterList() {
            return goodsParameterList;
        }

        public void setGoodsParameterList(List<GoodsParameterListBean> goodsParameterList) {
            this.goodsParameterList = goodsParameterList;
        }

        /**
         * Live list of parts, in the order it was set; nothing here sorts it.
         */
        public List<GoodsPartsEquipmentListBean> getGoodsPartsEquipmentList() {
            return goodsPartsEquipmentList;
        }

        /**
         * Stores the given parts list itself; null makes the getter return null.
         */
        public void setGoodsPartsEquipmentList(List<GoodsPartsEquipmentListBean> goodsPartsEquipmentList) {
            this.goodsPartsEquipmentList = goodsPartsEquipmentList;
        }

        /**
         * One module of an order (or, at index 0, the base good). Its quantity starts at "1" and is
         * kept as a string that the +/- buttons, totals and export parse.
         */
        public static class GoodsModuleListBean implements Serializable {
            /**
             * A module's serialized form includes its detail lines, because the list field is
             * neither static nor transient.
             */
            private String id;
            private String code;
            private String module_name;
            private String pic;
            /**
             * Unit price as text; this bean never multiplies it by number, so a line total comes
             * from both, e.g. price "12.50" with number "2" gives 25.00.
             */
            private String price;
            private String remark;
            /**
             * Kept as text: compared as strings, "10" sorts before "9", so parse it first to order
             * modules numerically.
             */
            private String sort;
            private String specifications;
            private String instructions;
            private String createBy;
            private String createTime;
            private String isdelete;
            private String modifyBy;
            private String modifyTime;
            /**
             * A module built without a number counts once; setNumber stores any string unchecked,
             * so null or non-numeric text stays as given.
             */
            private String number = "1";
            /**
             * Belongs to this module alone; setting it never changes the order's isSelect, nor the
             * reverse.
             */
            private boolean isSelect;
            /**
             * Detail lines start empty per module; setGoodsModuleDetailList swaps in the given
             * list as is.
             */
            private List<GoodsModuleDetailListBean> goodsModuleDetailList = new ArrayList<>();

            /**
             * Compare modules by this id string with equals, not ==; the beans themselves compare
             * by identity.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getModule_name() {
                return module_name;
            }

            public void setModule_name(String module_name) {
                this.module_name = module_name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getSpecifications() {
                return specifications;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
            }

            public void setInstructions(String instructions) {
                this.instructions = instructions;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIsdelete(String isdelete) {
                this.isdelete = isdelete;
            }

            public void setModifyBy(String modifyBy) {
                this.modifyBy = modifyBy;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            /**
             * Returns the quantity string as stored, "1" on a new module.
             */
            public String getNumber() {
                return number;
            }

            /**
             * Accepts any quantity string, "0" and negative values included; no range is kept
             * here.
             */
            public void setNumber(String number) {
                this.number = number;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            /**
             * Live list, so adding detail lines through it changes this module.
             */
            public List<GoodsModuleDetailListBean> getGoodsModuleDetailList() {
                return goodsModuleDetailList;
            }

            public void setGoodsModuleDetailList(List<GoodsModuleDetailListBean> goodsModuleDetailList) {
                // Stores the list itself, so the module and the caller then share it.
                this.goodsModuleDetailList = goodsModuleDetailList;
            }

            /**
             * One detail line of a module.
             */
            public static class GoodsModuleDetailListBean implements Serializable {
                /**
                 * All strings and no list below this level, so this is the leaf of the module
                 * branch.
                 */
                private String id;
                private String module_details;
                /**
                 * Order key as a string, like the module's sort; as text, "10" sorts before "2".
                 */
                private String sort;
                private String createBy;
                private String createTime;
                private String isdelete;
                private String modifyBy;
                private String modifyTime;

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * Returns the detail text as set, or null if it was never set.
                 */
                public String getModule_details() {
                    return module_details;
                }

                public void setModule_details(String module_details) {
                    this.module_details = module_details;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public void setCreateBy(String createBy) {
                    this.createBy = createBy;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setIsdelete(String isdelete) {
                    this.isdelete = isdelete;
                }

                public void setModifyBy(String modifyBy) {
                    this.modifyBy = modifyBy;
                }

                public void setModifyTime(String modifyTime) {
                    this.modifyTime = modifyTime;
                }
            }
        }

        /**
         * One technical-parameter group of an order's good, with its detail lines.
         */
        public static class GoodsParameterListBean implements Serializable {
            /**
             * Every field is a string except the detail list, whose elements are the Serializable
             * GoodsParameterDetail.
             */
            private String id;
            private String code;
            private String parameter_name;
            private String pic;
            private String price;
            private String remark;
            private String sort;
            private String instructions;
            private String createBy;
            private String createTime;
            private String isdelete;
            private String modifyBy;
            private String modifyTime;
            /**
             * Each group starts with its own empty detail list; the setter swaps in the given list
             * itself.
             */
            private List<GoodsParameterDetail> goodsParameterDetailList = new ArrayList<>();

            public void setId(String id) {
                this.id = id;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getParameter_name() {
                return parameter_name;
            }

            public void setParameter_name(String parameter_name) {
                this.parameter_name = parameter_name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            /**
             * Price of the group as a string; nothing here adds it to the order's totalMoney.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setInstructions(String instructions) {
                this.instructions = instructions;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIsdelete(String isdelete) {
                this.isdelete = isdelete;
            }

            public void setModifyBy(String modifyBy) {
                this.modifyBy = modifyBy;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            /**
             * Live list of the group's detail lines, in the order set.
             */
            public List<GoodsParameterDetail> getGoodsParameterDetailList() {
                return goodsParameterDetailList;
            }

            public void setGoodsParameterDetailList(List<GoodsParameterDetail> goodsParameterDetailList) {
                this.goodsParameterDetailList = goodsParameterDetailList;
            }
        }

        /**
         * One detail line of a technical-parameter group.
         */
        public static class GoodsParameterDetail implements Serializable {
            /**
             * All fields are strings, so this class ends the object graph: serializing it writes
             * no further beans.
             */
            private String id;
            private String parameter_details;
            private String sort;
            private String createBy;
            private String createTime;
            private String isdelete;
            private String modifyBy;
            private String modifyTime;

            public void setId(String id) {
                this.id = id;
            }

            public String getParameter_details() {
                return parameter_details;
            }

            public void setParameter_details(String parameter_details) {
                this.parameter_details = parameter_details;
            }

            /**
             * Returns the sort key as text, null if never set, so a comparator on it has to handle
             * null.
             */
            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIsdelete(String isdelete) {
                this.isdelete = isdelete;
            }

            public void setModifyBy(String modifyBy) {
                this.modifyBy = modifyBy;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }
        }

        /**
         * One part or accessory that comes with an order's good; price and count are strings.
         */
        public static class GoodsPartsEquipmentListBean implements Serializable {
            /**
             * Every field of a part is a string, so a part serializes with no further nested
             * types.
             */
            private String id;
            private String parts_name;
            private String specifications;
            /**
             * Price for one unit as text; like a module's price it is never multiplied by count in
             * this bean.
             */
            private String price;
            private String unit;
            private String count;
            private String note;
            private String module_id;
            private String sort;
            private String createBy;
            private String isdelete;
            private String modifyBy;
            private String modifyTime;

            public void setId(String id) {
                this.id = id;
            }

            public String getParts_name() {
                return parts_name;
            }

            public void setParts_name(String parts_name) {
                this.parts_name = parts_name;
            }

            public String getSpecifications() {
                return specifications;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setCount(String count) {
                this.count = count;
            }

            /**
             * Returns the note as stored, or null when the part has none.
             */
            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setModule_id(String module_id) {
                this.module_id = module_id;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public void setIsdelete(String isdelete) {
                this.isdelete = isdelete;
            }

            public void setModifyBy(String modifyBy) {
                this.modifyBy = modifyBy;
            }

            /**
             * Like every setter in these beans, stores the value without checks; null or empty
             * text is kept as given.
             */
            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }
        }
    }
}
