/*
 * Wraps a card number and card type inside nested holders, RewardsDetailsResponse to Data to
 * MemberDetails to Card, where each level keeps a single reference to the next. Reading the number
 * means walking getData().getMemberDetails().getCard().getNumber(). No level checks for null, so
 * any unset link makes that chain throw a NullPointerException. toString nests the same way: with
 * only data and memberDetails set, it prints
 * RewardsDetailsResponse{data=Data{memberDetails=MemberDetails{card=null}}}.
 */
package com.torvetor.connect.hamburgermenu.menuitems.profile.models;

public class RewardsDetailsResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RewardsDetailsResponse{" +
                "data=" + data +
                '}';
    }

    /**
     * Data is a non-static inner class, so outside code must create it through an enclosing
     * instance, as outer.new Data(). MemberDetails and Card follow the same rule at their own
     * levels.
     */
    public class Data {
        private MemberDetails memberDetails;

        // Getter Methods

        public MemberDetails getMemberDetails() {
            return memberDetails;
        }

        // Setter Methods

        public void setMemberDetails(MemberDetails memberDetails) {
            this.memberDetails = memberDetails;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "memberDetails=" + memberDetails +
                    '}';
        }

        public class MemberDetails {
            private Card card;

            // Getter Methods

            public Card getCard() {
                return card;
            }

            // Setter Methods

            public void setCard(Card card) {
                this.card = card;
            }

            @Override
            public String toString() {
                return "MemberDetails{" +
                        "card=" + card +
                        '}';
            }

            public class Card {
                private String number;
                private String type;

                // Getter Methods

                public String getNumber() {
                    return number;
                }

                public String getType() {
                    return type;
                }

                // Setter Methods

                public void setNumber(String number) {
                    this.number = number;
                }

                public void setType(String type) {
                    this.type = type;
                }

                @Override
                public String toString() {
                    return "Card{" +
                            "number='" + number + '\'' +
                            ", type='" + type + '\'' +
                            '}';
                }
            }
        }
    }
}
